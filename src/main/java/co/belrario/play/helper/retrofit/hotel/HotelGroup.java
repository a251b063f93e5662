/*
 * Gson model for a hotel grouping entry (key, numeric group id, priority, localized name and
 * nested group name), used by HotelSearchInfo for its facilities list. Equality is by value, so
 * lists of groups, and the HotelSearchInfo objects holding them, compare field by field.
 */
package co.belrario.play.helper.retrofit.hotel;

import com.google.gson.annotations.SerializedName;

import co.belrario.play.utils.CommonUtils;

/**
 * Represents a named, grouped item from the hotel search response.
 */
public class HotelGroup {
    @SerializedName("id")
    private String groupKey;
    @SerializedName("groupId")
    private long groupId;
    @SerializedName("priority")
    private long priority;
    @SerializedName("name")
    /**
     * A localized name for the group.
     */
    private LocalizedText name;
    @SerializedName("group")
    private GroupName group;

    public String getGroupKey() {
        return groupKey;
    }

    public LocalizedText getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof HotelGroup)) {
            return false;
        }

        HotelGroup rhs = (HotelGroup) obj;
        // All five fields take part: the two longs by ==, the rest through
        // CommonUtils.objectsEqual.
        return groupId == rhs.groupId
                && priority == rhs.priority
                && CommonUtils.objectsEqual(groupKey, rhs.groupKey)
                && CommonUtils.objectsEqual(name, rhs.name)
                && CommonUtils.objectsEqual(group, rhs.group);
    }

    /**
     * Wraps a nested "name" object that Gson parses as a HotelSearchInfo; its equals defers to
     * HotelSearchInfo.equals through objectsEqual.
     */
    public static class GroupName {
        @SerializedName(("name"))
        private HotelSearchResponse.HotelSearchInfo name;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof GroupName)) {
                return false;
            }

            GroupName rhs = (GroupName) obj;
            return CommonUtils.objectsEqual(name, rhs.name);
        }
    }
}
