/*
 * Sealed type for main-thread dispatchers, restricting its direct subclasses to this module and
 * package.
 */
package app.util.threading

import re.m1_2

sealed class MainThreadDispatcherBase : m1_2()
