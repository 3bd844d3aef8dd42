package collage

/**
 * What the collage canvas is given to report to its screen.
 */
interface CollageCallbacks
