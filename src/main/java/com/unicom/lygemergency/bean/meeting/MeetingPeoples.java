/*
 * Declares an empty public class with no fields or methods.
 */
package com.unicom.lygemergency.bean.meeting;

public class MeetingPeoples{
}
