package com.bravevik.app.ui.detail;

// Empty
public final class EmptyPlaceholder {}
