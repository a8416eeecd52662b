/*
 * Round-trips the watch face style wire formats through an Android Parcel under Robolectric and
 * checks that each field arrives intact. Plain Parcelable types are read back through their
 * CREATOR. The schema and flavor types go through the VersionedParcelable path, wrapped and
 * unwrapped by ParcelUtils. Shared builders make a one-entry style map and a setting with every
 * argument set to a non-default value, and assertSettingEquals compares a setting field by field.
 * Each test builds its input, round-trips it and reads the fields back. Map values are byte
 * arrays, so they are decoded to strings before comparing.
 */
package androidx.wear.watchface.style.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelUtils;
import androidx.versionedparcelable.VersionedParcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** W8: each watch face style wire format goes through a Parcel and comes back with every field. */
@RunWith(RobolectricTestRunner.class)
public class WireFormatParcelTest {

    /**
     * Writes with flags 0 and rewinds to position 0 before the creator reads, so the read starts
     * at the first written byte. Without setDataPosition(0) the creator would read from the end of
     * the data. The parcel is recycled only after the copy has been read back.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /**
     * Wraps the object with ParcelUtils.toParcelable and writes it with writeParcelable. It reads
     * it back with this test's class loader and unwraps it with fromParcelable, the same path the
     * schema and flavor objects take.
     */
    private static <T extends VersionedParcelable> T roundTrip(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(ParcelUtils.toParcelable(value), 0);
        parcel.setDataPosition(0);
        T back = ParcelUtils.fromParcelable(parcel.readParcelable(WireFormatParcelTest.class.getClassLoader()));
        parcel.recycle();
        return back;
    }

    /**
     * The value is the option's bytes in the platform default charset, and the tests decode with
     * new String, which uses the same charset. For example, style("color", "red") gives one entry,
     * "color" mapped to the three bytes of "red".
     */
    private static UserStyleWireFormat style(String key, String option) {
        Map<String, byte[]> map = new HashMap<>();
        map.put(key, option.getBytes());
        return new UserStyleWireFormat(map);
    }

    /**
     * Every constructor argument gets a value, and k is set after construction, so a field dropped
     * by the parcel shows up as a mismatch in assertSettingEquals.
     */
    private static UserStyleSettingWireFormat setting() {
        Bundle extras = new Bundle();
        extras.putString("extra", "value");
        UserStyleSettingWireFormat setting = new UserStyleSettingWireFormat("color", "Colour", "Dial colour",
                Icon.createWithData(new byte[] {1, 2, 3}, 0, 3), new ArrayList<>(Arrays.asList("red", "blue")), 1,
                new ArrayList<>(Arrays.asList(7, 8)), extras, new ArrayList<>(Arrays.asList(2, 3)));
        setting.k = new ArrayList<>(Arrays.asList("x"));
        return setting;
    }

    /**
     * e and f are compared by their string form and g only by its icon type, because these objects
     * are not compared by value. l is checked through the single extra that setting() put in; the
     * other fields use equals.
     */
    private static void assertSettingEquals(UserStyleSettingWireFormat expected, UserStyleSettingWireFormat actual) {
        assertEquals(expected.d, actual.d);
        assertEquals(expected.e.toString(), actual.e.toString());
        assertEquals(expected.f.toString(), actual.f.toString());
        assertEquals(expected.g.getType(), actual.g.getType());
        assertEquals(expected.h, actual.h);
        assertEquals(expected.i, actual.i);
        assertEquals(expected.j, actual.j);
        assertEquals(expected.k, actual.k);
        assertEquals("value", actual.l.getString("extra"));
        assertEquals(expected.m, actual.m);
    }

    @Test
    public void styleComesBackWithItsMap() {
        UserStyleWireFormat back = roundTrip(style("color", "red"), UserStyleWireFormat.CREATOR);
        // The single entry must decode back to "red", and a size of 1 shows that no entries were
        // added.
        assertEquals("red", new String((byte[]) back.d.get("color")));
        assertEquals(1, back.d.size());
    }

    @Test
    public void settingComesBackWithEveryField() {
        UserStyleSettingWireFormat setting = setting();
        assertSettingEquals(setting, roundTrip(setting, UserStyleSettingWireFormat.CREATOR));
    }

    @Test
    public void settingWithoutIconOrExtrasComesBackEmpty() {
        // A setting from the no-argument constructor has d as "", and g and l as null. The null
        // icon and null extras must survive the parcel without failing.
        UserStyleSettingWireFormat back = roundTrip(new UserStyleSettingWireFormat(), UserStyleSettingWireFormat.CREATOR);
        assertEquals("", back.d);
        assertNull(back.g);
        assertNull(back.l);
    }

    @Test
    public void schemaFlavorsAndFlavorComeBackWhole() {
        UserStyleSchemaWireFormat schema = new UserStyleSchemaWireFormat();
        schema.d.add(setting());
        // A fresh setting() serves as the expected value because both calls build identical
        // objects.
        UserStyleSchemaWireFormat schemaBack = roundTrip(schema);
        assertSettingEquals(setting(), (UserStyleSettingWireFormat) schemaBack.d.get(0));

        UserStyleFlavorWireFormat flavor = new UserStyleFlavorWireFormat();
        flavor.d = "night";
        flavor.e = style("color", "blue");
        // f is keyed by an int. The round trip therefore covers a list holding a flavor, which
        // holds both a style and an int-keyed map of styles.
        flavor.f.put(1, style("slot", "battery"));
        UserStyleFlavorsWireFormat flavors = new UserStyleFlavorsWireFormat();
        flavors.d.add(flavor);

        UserStyleFlavorWireFormat flavorBack = (UserStyleFlavorWireFormat) roundTrip(flavors).d.get(0);
        assertEquals("night", flavorBack.d);
        assertEquals("blue", new String((byte[]) flavorBack.e.d.get("color")));
        UserStyleWireFormat slot = (UserStyleWireFormat) flavorBack.f.get(1);
        assertEquals("battery", new String((byte[]) slot.d.get("slot")));
    }
}
