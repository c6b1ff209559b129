package com.bravevik.app.ui.homework;

/**
 * Posted on the default EventBus once the loaded teacher messages have been marked read.
 */
public class TeacherMessagesReadEvent {}
