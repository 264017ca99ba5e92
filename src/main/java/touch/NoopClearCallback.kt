package touch

/** The clear action of a touch surface with no selection: there is nothing to restore. */
object NoopClearCallback : () -> Unit {
    override fun invoke() {}
}
