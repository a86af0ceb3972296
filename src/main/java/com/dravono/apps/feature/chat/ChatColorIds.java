/*
 * Four compile-time int constants, copied into each class that reads them, so changing one means
 * recompiling every reader.
 */
package com.dravono.apps.feature.chat;

public final class ChatColorIds {
  public static final int COLOR_A = 2131623937;

  public static final int COLOR_B = 2131623942;

  public static final int COLOR_C = 2131623959;

  public static final int COLOR_D = 2131623962;
}
