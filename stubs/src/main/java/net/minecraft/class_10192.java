// Stand-in for Minecraft's EquippableComponent, which no registry here serves.
package net.minecraft;

public record class_10192(class_1304 comp_3174) {
}
