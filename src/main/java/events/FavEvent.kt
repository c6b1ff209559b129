package events

/**
 * Posted after the user's favourites changed.
 */
class FavEvent
