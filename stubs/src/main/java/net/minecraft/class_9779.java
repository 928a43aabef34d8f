// Stand-in for Minecraft's RenderTickCounter, which no registry here serves.
package net.minecraft;

public class class_9779 {
}
