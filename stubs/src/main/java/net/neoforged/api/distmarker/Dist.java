// Stand-in for the loader's Dist (NeoForge can't be had here).
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
