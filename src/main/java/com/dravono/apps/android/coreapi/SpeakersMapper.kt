package com.dravono.apps.android.coreapi

import preconditions.m_2
import preconditions.o

/**
 * Maps a response reader to Speakers through its companion factory.
 */
class SpeakersMapper : m_2<ProgramQuery.Speakers> {
  override fun map(responseReader: o): ProgramQuery.Speakers =
      ProgramQuery.Speakers.invoke(responseReader)
}
