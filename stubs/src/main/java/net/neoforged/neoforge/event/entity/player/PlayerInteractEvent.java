// Stand-in for NeoForge's PlayerInteractEvent (NeoForge can't be had here).
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHand() { return hand; }

    public static class RightClickItem extends PlayerInteractEvent implements ICancellableEvent {
        /**
         * Nothing reads this back here, unlike NeoForge, whose event also gives the held stack and
         * position.
         */
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }

        public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }
    }
}
