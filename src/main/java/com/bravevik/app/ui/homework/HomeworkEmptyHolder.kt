/*
 * Declares an empty class with no members or state.
 */
package com.bravevik.app.ui.homework

class HomeworkEmptyHolder
