/*
 * Links one FaxNumber to one FaxGroup by their ids only; it holds no entity objects, and nothing
 * here stops the same pair from being stored twice.
 */
package com.telbelia.faxgo.bean;

/** Membership of a FaxNumber in a FaxGroup (legacy greenDAO table JOIN_NUMBER_TO_GROUP). */
public class JoinNumberToGroup {
    private Long id;
    /**
     * Matches FaxNumber.id, as groupID matches FaxGroup.id.
     */
    private Long numberID;
    private Long groupID;

    public JoinNumberToGroup(Long id, Long numberID, Long groupID) {
        this.id = id;
        this.numberID = numberID;
        this.groupID = groupID;
    }

    public JoinNumberToGroup() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNumberID() {
        return this.numberID;
    }

    public void setNumberID(Long numberID) {
        this.numberID = numberID;
    }

    public Long getGroupID() {
        return this.groupID;
    }

    public void setGroupID(Long groupID) {
        this.groupID = groupID;
    }
}
