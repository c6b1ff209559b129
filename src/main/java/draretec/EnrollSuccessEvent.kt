package draretec

/**
 * Posted when the enrollment page reports a successful sign-up.
 */
class EnrollSuccessEvent
