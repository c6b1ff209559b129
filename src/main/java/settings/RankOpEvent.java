package settings;

/**
 * Posted after the record visibility setting was changed, so the cached user settings reload.
 */
public class RankOpEvent {}
