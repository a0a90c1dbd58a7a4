/*
 * Holds one person's record in public fields and derives display text from it: names, age, status,
 * list header letters, and phone, email and address summaries. The name methods read Prefs at call
 * time. The two name orderings are built on first use and cached in private fields, and nothing
 * here resets them, so later changes to the name fields or the preferred-name setting do not reach
 * a cached value. The phone helpers walk the fields in the fixed order mobile, home, work, other
 * and map each array position to the PhoneType at the same index.
 */
package com.nornevel.common.data;

import com.nornevel.apps.analytics.recall.Recall;
import com.nornevel.apps.lists.adapter.SmartListItemAccessor;
import com.nornevel.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;

import static com.nornevel.utils.FormatUtils.formatPhoneNumber;
import static com.nornevel.utils.FormatUtils.friendlyFormatBirthday;
import static org.apache.commons.lang3.StringUtils.capitalize;
import static org.apache.commons.lang3.StringUtils.isBlank;
import static org.apache.commons.lang3.StringUtils.upperCase;

@SuppressWarnings({"unused", "MissingPermission"})
public class Person implements SmartListItemAccessor {

    // The order of the constants matters: getNumberType, getAllPhones and getAllPhonesFormatted
    // use values()[i] for array position i, so it must stay aligned with mobilePhone, homePhone,
    // workPhone, otherContactInfo.
    public enum PhoneType {
        mobile,
        home,
        work,
        other
    }

    public String personID;
    public String pmID;
    public String pmDisplayID;
    public String weaveHouseholdID;
    public String lastVisit;
    public String nextApt;
    public String gender;
    public String firstName;
    public String lastName;
    public String birthday;
    public String homePhone;
    public String workPhone;
    public String mobilePhone;
    public String otherContactInfo;
    public String email;
    public String status;
    public Address address;

    public String preferredName;

    public ArrayList<Appointment> appointments;
    public ArrayList<Recall> recall;

    // Lazy caches for the name builders; once set they are never blank, because the fallback is
    // "-", so each is computed only once per instance.
    private String nameFirstLast;
    private String nameLastFirst;

    @Override
    public String getDetailString() {
        return friendlyFormatBirthday(birthday);
    }

    @Override
    public boolean isSame(SmartListItemAccessor item) {
        // Casts without checking, so an accessor that is not a Person throws ClassCastException,
        // and a null personID on this object throws NullPointerException.
        return personID.equals(((Person) item).personID);
    }

    public boolean hasName() {
        // Checks the raw firstName, not preferredName.
        return !isBlank(firstName) || !isBlank(lastName);
    }

    public String getFirstName() {
        // The preferred name wins only when the setting is on and the value is non-blank;
        // otherwise the plain first name is returned, even if it is blank.
        if (Prefs.showPreferredPersonName() && !StringUtils.isBlank(preferredName)) {
            return preferredName;
        }
        return firstName;
    }

    public String getNameLastToFirst() {
        // With first "Ann" and last "Lee" this gives "Lee, Ann"; if only one is present, that one
        // is used alone; if both are blank it gives "-".
        if (isBlank(nameLastFirst)) {
            String firstName = getFirstName();
            if (isBlank(firstName) && isBlank(lastName)) {
                nameLastFirst = "-";
            } else if (isBlank(firstName)) {
                nameLastFirst = lastName;
            } else if (isBlank(lastName)) {
                nameLastFirst = firstName;
            } else {
                nameLastFirst = lastName + ", " + firstName;
            }
        }
        return nameLastFirst;
    }

    public String getNameFirstToLast() {
        // Same fallbacks as getNameLastToFirst, but joined with a space, e.g. "Ann Lee".
        if (isBlank(nameFirstLast)) {
            String firstName = getFirstName();
            if (isBlank(firstName) && isBlank(lastName)) {
                nameFirstLast = "-";
            } else if (isBlank(firstName)) {
                nameFirstLast = lastName;
            } else if (isBlank(lastName)) {
                nameFirstLast = firstName;
            } else {
                nameFirstLast = firstName + " " + lastName;
            }
        }
        return nameFirstLast;
    }

    public String getDisplayName() {
        // Tests the raw firstName, so a person with only a preferred name still shows "Unknown".
        if (isBlank(firstName) && isBlank(lastName)) {
            return "Unknown";
        }
        return Prefs.displayPersonFirstLast() ? getNameFirstToLast() : getNameLastToFirst();
    }

    public String getAge() {
        if (StringUtils.isBlank(birthday)) {
            return "Unknown";
        }
        // Joda parses the string as an ISO date; text it cannot parse throws
        // IllegalArgumentException.
        final LocalDate birthDate = new LocalDate(birthday);
        LocalDate today = new LocalDate();

        final int year = Years.yearsBetween(birthDate, today).getYears();
        // From one full year on it returns whole years only; a child born five months ago gets "5
        // months".
        if (year > 0) {
            return String.valueOf(year);
        }
        return String.valueOf(Months.monthsBetween(birthDate, today).getMonths()) + " months";
    }

    public String getDisplayStatus() {
        if (status == null) {
            return "Unknown";
        }

        // Both "Prospective" and "Unknown" are shown as "Active"; any other value passes through
        // unchanged.
        switch (status) {
            case "Prospective":
            case "Unknown":
                return "Active";
            default:
                return status;
        }
    }

    public boolean hasContactOptions() {
        return hasAnyPhone() || hasEmail();
    }

    public boolean hasAnyPhone() {
        // Looks at mobile, home and work only; unlike the formatting helpers, it ignores
        // otherContactInfo.
        final String[] phones = new String[]{
                mobilePhone,homePhone,workPhone
        };

        for (String phone : phones) {
            if (!StringUtils.isBlank(phone)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMobileNumber() {
        return hasMobile();
    }

    public boolean hasMobile() {
        return !StringUtils.isBlank(mobilePhone);
    }

    public boolean hasEmail() {
        return !StringUtils.isBlank(email);
    }

    public String getFullAddress() {
        // The uppercase %S upper-cases the street only; a null address throws
        // NullPointerException.
        return String.format(Locale.US,"%S\n%s, %s %s",address.street,address.city,address.state,address.zip);
    }

    public PhoneType getNumberType(String number) {
        // Only mobile, home and work are compared, by exact string equality, so index 0 to 2 maps
        // to mobile, home and work; no match or a null number gives other.
        if (number != null) {
            String[] phones = {mobilePhone, homePhone, workPhone};
            for (int i = 0; i < phones.length; i++) {
                if (number.equals(phones[i])) {
                    return PhoneType.values()[i];
                }
            }
        }
        return PhoneType.other;
    }

    public String getFirstPhoneFormatted() {
        // Returns the first non-blank entry in this order, formatted, or "N/A" when all four are
        // blank.
        String[] phones = {mobilePhone, homePhone, workPhone, otherContactInfo};
        for (String phone : phones) {
            if (!isBlank(phone)) {
                return formatPhoneNumber(phone);
            }
        }
        return "N/A";
    }

    public List<Phone> getAllPhones() {
        final List<Phone> phoneList = new ArrayList<>();
        final String[] phones = {mobilePhone, homePhone, workPhone, otherContactInfo};

        // If only the home and other fields are set, the result is two Phones, typed home and
        // other, in that order.
        for (int i = 0; i < phones.length; i++) {
            if (!isBlank(phones[i])) {
                phoneList.add(new Phone(phones[i], PhoneType.values()[i]));
            }
        }
        return phoneList;
    }

    public String getHeaderString() {
        // The sort preference here may differ from displayPersonFirstLast. The name is never empty
        // because of the "-" fallback, so substring(0, 1) is safe; "lee, Ann" yields "L".
        final String name = Prefs.personSortLastName() ? getNameLastToFirst() : getNameFirstToLast();
        return upperCase(name.substring(0, 1));
    }

    public char getHeaderCharacter() {
        String name = Prefs.personSortLastName() ? getNameLastToFirst() : getNameFirstToLast();
        // Unlike getHeaderString, the character is not upper-cased.
        return name.charAt(0);
    }

    public String getAllPhonesFormatted() {
        // A null textList marks that no entry has been added yet, so the newline goes only between
        // entries, e.g. "Mobile: …\nWork: …"; if it is still null at the end, the result is "N/A".
        String textList = null;
        String[] phones = {mobilePhone, homePhone, workPhone, otherContactInfo};
        for (int i = 0; i < phones.length; i++) {
            if (!isBlank(phones[i])) {
                if (textList == null) {
                    textList = "";
                } else {
                    textList += "\n";
                }
                textList += capitalize(PhoneType.values()[i].name()) + ": " + formatPhoneNumber(phones[i]);
            }
        }
        return (textList == null) ? "N/A" : textList;
    }

    @Override
    public boolean getShowConfirmation() {
        return false;
    }

    @Override
    public Person getItemPerson() {
        return this;
    }
}
