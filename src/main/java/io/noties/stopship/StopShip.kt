package io.noties.stopship

/**
 * Runs the block immediately, once, on the calling thread.
 */
@Suppress("FunctionName")
fun stopShip(block: () -> Unit) = block()

// Disabled variant: the block is ignored
@Suppress("FunctionName")
fun _stopShip(block: () -> Unit) = Unit
