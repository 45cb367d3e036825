// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

/**
 * The game's constants also carry lowercase names returned by getName, which is lacking here.
 */
public enum SoundSource { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE }
