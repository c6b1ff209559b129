package com.bravevik.app.util.sprite

/**
 * Width and height of a game sprite in pixels.
 */
data class SpriteSize(val width: Int, val height: Int)
