/*
 * An empty public class; its annotation suppresses unused-code warnings.
 */
package ru.sollenix.drabetia.phoenix;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
