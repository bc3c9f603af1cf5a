/*
 * Pairs an integer code with a data value of any type.
 */
package com.melvitix.tools.event

class BaseEvent<T>(val code: Int, val data: T)
