/*
 * Empty marker class with no members.
 */
package com.pelmebex.voaenglish;

public class DataBindingTriggerClass {
}
