// Stand-in for TalkingData's TalkingDataProfile, not TalkingData's code: the account fields that
// a register or login reports.
package com.tendcloud.tenddata;

public class TalkingDataProfile {
    private TalkingDataProfileType type;
    private String name;
    private Object property1;
    private Object property2;
    private TalkingDataGender gender;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setType(TalkingDataProfileType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperty1(Object property1) {
        this.property1 = property1;
    }

    public void setProperty2(Object property2) {
        this.property2 = property2;
    }

    public void setGender(TalkingDataGender gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "type=" + type + ", name=" + name + ", property1=" + property1
                + ", property2=" + property2 + ", gender=" + gender;
    }
}
