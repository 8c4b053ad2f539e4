// Stand-in for Minecraft's server play network handler of a joining player.
package net.minecraft;

public class class_3244 {}
