// Stand-in for the game's ServerPlayer (Minecraft can't be had here).
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {

    public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }

    public ServerPlayer respawn() {
        ServerPlayer next = new ServerPlayer();
        next.gameMode = gameMode;
        copyAttachmentsTo(next);
        return next;
    }
}
