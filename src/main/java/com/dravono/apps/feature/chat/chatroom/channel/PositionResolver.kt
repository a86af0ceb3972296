/*
 * An empty class with no members; MessagePositionUpdater receives one through its constructor.
 */
package com.dravono.apps.feature.chat.chatroom.channel

class PositionResolver
