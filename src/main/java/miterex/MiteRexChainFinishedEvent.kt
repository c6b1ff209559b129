package miterex

/**
 * Posted when a MiteRex homework chain is finished, so the homework day reloads.
 */
class MiteRexChainFinishedEvent
