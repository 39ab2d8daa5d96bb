package com.quanelio.app.aquamigo.ui

/** Creates a fresh view reference holder for the header item. */
internal object AquamigoFragmentOldDesignHeaderItemClosure : () -> AquamigoFragmentOldDesign.HeaderItem.Ref {
    /**
     * Returns a new Ref on every call, never a shared instance.
     */
    override fun invoke(): AquamigoFragmentOldDesign.HeaderItem.Ref = AquamigoFragmentOldDesign.HeaderItem.Ref()
}
