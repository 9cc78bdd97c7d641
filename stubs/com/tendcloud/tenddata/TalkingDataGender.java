// Stand-in for TalkingData's TalkingDataGender, not TalkingData's code.
package com.tendcloud.tenddata;

public enum TalkingDataGender {
    UNKNOWN, MALE, FEMALE
}
