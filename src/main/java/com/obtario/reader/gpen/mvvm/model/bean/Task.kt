package com.obtario.reader.gpen.mvvm.model.bean

/**
 * The gift coin tasks. No field of it is read.
 */
class Task
