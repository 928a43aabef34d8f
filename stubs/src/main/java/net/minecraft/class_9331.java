// Stand-in for Minecraft's ComponentType, which no registry here serves: a key for one kind of
// item component.
package net.minecraft;

public final class class_9331<T> {
}
