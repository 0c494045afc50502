/*
 * Gathers, in one mutable object, the separately fetched pieces shown for a family member: the
 * user record, the membership, name fields, score, drive page, streaks, last location and loaded
 * drives. Any of these may be null. The setters change an instance in place, while withUserGroups
 * returns a new one.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import java.util.List;

/**
 * Everything the family screens show of one member: the app user, their membership in the group
 * and what their links returned.
 */
public class MemberProfile {
    private AppUsersObj appUsersObj;
    private UserGroups.UserGroup userGroups;
    private ProfileFields profileFields;
    private Score score;
    private DriveLinks driveLinks;
    private FSStreaks streaks;
    private LastLocation lastLocation;
    /**
     * The drives actually loaded for this member, as opposed to driveLinks, which holds only their
     * URLs.
     */
    private List<DriveObj> driveObj;

    /**
     * Stores each reference exactly as given, without copying the list, so later changes made to
     * the passed driveObj list also show here.
     */
    public MemberProfile(AppUsersObj appUsersObj, UserGroups.UserGroup userGroups, ProfileFields profileFields, Score score,
                         DriveLinks driveLinks, FSStreaks streaks, LastLocation lastLocation, List<DriveObj> driveObj) {
        this.appUsersObj = appUsersObj;
        this.userGroups = userGroups;
        this.profileFields = profileFields;
        this.score = score;
        this.driveLinks = driveLinks;
        this.streaks = streaks;
        this.lastLocation = lastLocation;
        this.driveObj = driveObj;
    }

    public AppUsersObj getAppUsersObj() {
        return appUsersObj;
    }

    public UserGroups.UserGroup getUserGroups() {
        return userGroups;
    }

    /**
     * Mutates this shared instance in place. equals is not overridden, so a new list holding the
     * same instances still equals the old list, and a MutableStateFlow given that list emits
     * nothing; withUserGroups avoids this.
     */
    public void setUserGroups(UserGroups.UserGroup userGroups) {
        this.userGroups = userGroups;
    }

    /** A copy with these user groups: a new object, so a list that holds it no longer equals the old one. */
    public MemberProfile withUserGroups(UserGroups.UserGroup userGroups) {
        return new MemberProfile(appUsersObj, userGroups, profileFields, score, driveLinks, streaks, lastLocation, driveObj);
    }

    public ProfileFields getProfileFields() {
        return profileFields;
    }

    public Score getScore() {
        return score;
    }

    public DriveLinks getDriveLinks() {
        return driveLinks;
    }

    public void setDriveLinks(DriveLinks driveLinks) {
        this.driveLinks = driveLinks;
    }

    public FSStreaks getStreaks() {
        return streaks;
    }

    public LastLocation getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(LastLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public List<DriveObj> getDriveObj() {
        return driveObj;
    }

    public void setDriveObj(List<DriveObj> driveObj) {
        this.driveObj = driveObj;
    }
}
