/*
 * Holds one group row: an id, a user id and a name, with no member list; membership lives in
 * JoinNumberToGroup rows whose groupID equals this id.
 */
package com.telbelia.faxgo.bean;

/** Group of fax numbers (legacy greenDAO table FAX_GROUP, members in JOIN_NUMBER_TO_GROUP). */
public class FaxGroup {
    /**
     * Boxed, so it can be null, as after the no-arg constructor.
     */
    private Long id;
    private Long userId;
    private String groupName;

    public FaxGroup(Long id, Long userId, String groupName) {
        this.id = id;
        this.userId = userId;
        this.groupName = groupName;
    }

    public FaxGroup() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
