package com.quanelio.ui.adapt.wrapper;

import io.noties.adapt.Item;

/**
 * Builds the wrapper of an item (Adapt's {@link Item.WrapperBuilder}, so it can be given to {@code item.wrap(...)}).
 */
public interface WrapperBuilder extends Item.WrapperBuilder {
}
