/*
 * Empty model class with no fields or methods; it carries no data.
 */
package by.welveto.TamilEnglishHolyBible.model;

public class NotifyCard {
}
