// Stand-in for Forge's Property: a string setting with its comment.
package net.minecraftforge.common.config;

public class Property {
    final String name;
    private final String value;
    String comment;

    Property(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getString() { return value; }

    public void setComment(String comment) { this.comment = comment; }
}
