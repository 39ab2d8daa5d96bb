/*
 * Interleaves divider items between the items of an Ix sequence, with the divider style supplied
 * by a factory. The static helpers bind the factory to one of the AdaptDividers methods.
 */
package com.quanelio.ui.adapt;

import io.noties.adapt.Item;

import ix.Ix;
import ix.IxFunction;

public class IxAdaptDividerCompose implements IxFunction<Ix<? extends Item<?>>, Iterable<Item<?>>> {

    public static IxAdaptDividerCompose divider() {
        return new IxAdaptDividerCompose(AdaptDividers::divider);
    }

    public static IxAdaptDividerCompose contentDivider() {
        return new IxAdaptDividerCompose(AdaptDividers::contentDivider);
    }

    public static IxAdaptDividerCompose contentWithIconDivider() {
        return new IxAdaptDividerCompose(AdaptDividers::contentWithIconDivider);
    }

    public static IxAdaptDividerCompose contentWithImageDivider() {
        return new IxAdaptDividerCompose(AdaptDividers::contentWithImageDivider);
    }

    public static IxAdaptDividerCompose create(ItemDividerFactory factory) {
        return new IxAdaptDividerCompose(factory);
    }

    private final ItemDividerFactory factory;

    IxAdaptDividerCompose(ItemDividerFactory factory) {
        this.factory = factory;
    }

    @Override
    public Iterable<Item<?>> apply(Ix<? extends Item<?>> in) {
        // Each item becomes a pair, divider then item, and the first divider is dropped. For A, B,
        // C the pairs give dA, A, dB, B, dC, C, and skip(1) leaves A, dB, B, dC, C.
        return in.flatMap(
            item -> Ix.fromArray(
                factory.create(item.id()),
                item
            )
        )
            // it is fine having it for empty `in`, as it uses skip, which will
            // not crash in case of there's no next item to emit
            .skip(1);
    }

    /**
     * Receives the id of the item the divider will precede.
     */
    public interface ItemDividerFactory {
        Item<?> create(long id);
    }
}
