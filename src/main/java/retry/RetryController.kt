package retry

/** Owner of a retry prompt: cancelEvents receives true when the user cancels. */
class RetryController(val cancelEvents: O.q_2)
