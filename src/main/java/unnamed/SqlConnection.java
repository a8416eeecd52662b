/*
 * Adapts a SqlDriver to DatabaseConnection. close closes the driver, and prepare chooses a
 * statement type from the first three letters of the trimmed SQL.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public final class SqlConnection implements DatabaseConnection {
    public final SqlDriver driver;

    public SqlConnection(SqlDriver driver) {
        driver.getClass();
        this.driver = driver;
    }

    @Override
    public final void close() throws IOException {
        this.driver.close();
    }

    @Override
    public final Statement prepare(String str) {
        str.getClass();
        SqlDriver delegate = this.driver;
        delegate.getClass();
        String upperCase = StringHelpers.trim(str).toString();
        if (upperCase.length() >= 3) {
            String upperCase2 = upperCase.substring(0, 3).toUpperCase(Locale.ROOT);
            upperCase2.getClass();
            // Hash codes are compared first and equals confirms each match, so '  select id' trims
            // to SEL and gets a PrefixedStatement built from the untrimmed SQL. Trimmed text under
            // three characters, or any other prefix, gets a GenericStatement. Locale.ROOT keeps
            // the uppercasing independent of the device locale.
            int hashCode = upperCase2.hashCode();
            // Statements starting with PRAGMA, SELECT or WITH start with empty binding arrays
            if (hashCode != 79487 ? hashCode != 81978 ? hashCode == 85954 && upperCase2.equals("WIT") : upperCase2.equals("SEL")
                    : upperCase2.equals("PRA")) {
                PrefixedStatement statement = new PrefixedStatement(delegate, str);
                statement.intBindings = new int[0];
                statement.longBindings = new long[0];
                statement.doubleBindings = new double[0];
                statement.textBindings = new String[0];
                statement.blobBindings = new byte[0][];
                return statement;
            }
        }
        return new GenericStatement(delegate, str);
    }
}
