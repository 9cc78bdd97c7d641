// Stand-in for TalkingData's TalkingDataProfileType, not TalkingData's code.
package com.tendcloud.tenddata;

public enum TalkingDataProfileType {
    ANONYMOUS, TYPE1, TYPE2
}
