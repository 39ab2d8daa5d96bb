package com.quanelio.app.aquamigo.ui

/** Creates a fresh view reference holder for a gift item. */
internal object AquamigoFragmentOldDesignGiftItemClosure : () -> AquamigoFragmentOldDesign.GiftItem.Ref {
    /**
     * A new Ref on every call, so items never share view references.
     */
    override fun invoke(): AquamigoFragmentOldDesign.GiftItem.Ref = AquamigoFragmentOldDesign.GiftItem.Ref()
}
