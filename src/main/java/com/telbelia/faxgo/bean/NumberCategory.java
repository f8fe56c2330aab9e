/*
 * Mutable record of a named number description with a nullable key and a deprecated flag; the
 * all-arguments constructor fills every field at once, and the empty one leaves them to the
 * setters.
 */
package com.telbelia.faxgo.bean;

/** User-defined number description (legacy greenDAO table NUMBER_CATEGORY). */
public class NumberCategory {
    /**
     * Boxed Long, so it can be null, unlike the primitive flag.
     */
    private Long id;
    private String name;
    private boolean isDeprecated;

    public NumberCategory(Long id, String name, boolean isDeprecated) {
        this.id = id;
        this.name = name;
        this.isDeprecated = isDeprecated;
    }

    public NumberCategory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor pair keeps the field's own name, hence getIsDeprecated and setIsDeprecated
     * rather than isDeprecated.
     */
    public boolean getIsDeprecated() {
        return this.isDeprecated;
    }

    public void setIsDeprecated(boolean isDeprecated) {
        this.isDeprecated = isDeprecated;
    }
}
