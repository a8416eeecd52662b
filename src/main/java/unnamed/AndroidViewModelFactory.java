/*
 * Creates view models by reflection, preferring an Application. When an application was given to
 * the constructor, both create overloads route to createViewModel. Without one, the two-argument
 * create looks for an application in the CreationExtras map under APPLICATION_KEY. createViewModel
 * calls a constructor taking an Application for AndroidViewModelBase subclasses and otherwise
 * falls back to ComposeUtilsKt.newInstanceOf.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

public final class AndroidViewModelFactory extends ViewModelFactoryBase {
    public static AndroidViewModelFactory sharedInstance;
    /**
     * Key under which the two-argument create reads the Application from creationExtras.a.
     */
    public static final ExtrasKey APPLICATION_KEY = new ExtrasKey(7);
    public final Application application;

    public AndroidViewModelFactory(final Application application) {
        this.application = application;
    }

    @Override
    public final ViewModelBase create(final Class clazz, final CreationExtras creationExtras) {
        // A constructor-supplied application wins over anything in the extras.
        if (application != null) {
            return create(clazz);
        }
        final Application createViewModel = (Application)creationExtras.a.get(AndroidViewModelFactory.APPLICATION_KEY);
        if (createViewModel != null) {
            return createViewModel(clazz, createViewModel);
        }
        // With no application from either source, classes that need one are logged through
        // Logger3.error and yield null; all other classes are built by newInstanceOf.
        if (AndroidViewModelBase.class.isAssignableFrom(clazz)) {
            Logger3.error("CreationExtras must have an application by `APPLICATION_KEY`");
            return null;
        }
        return ComposeUtilsKt.newInstanceOf(clazz);
    }

    @Override
    public final ViewModelBase create(final Class clazz) {
        final Application application = this.application;
        if (application != null) {
            return createViewModel(clazz, application);
        }
        // Reached only when the factory has no application; null is returned only if
        // Exceptions.fail returns.
        Exceptions.fail("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    public final ViewModelBase createViewModel(final Class clazz, final Application obj) {
        if (AndroidViewModelBase.class.isAssignableFrom(clazz)) {
            try {
                // getConstructor finds only a public constructor whose single parameter is exactly
                // Application.
                final ViewModelBase viewModelBase = (ViewModelBase)clazz.getConstructor(Application.class).newInstance(obj);
                return viewModelBase;
            }
            catch (NoSuchMethodException ex) {
                Logs.error(TextBuilder.append(clazz, "Cannot create an instance of "), ex);
                return null;
            }
            catch (IllegalAccessException ex2) {
                Logs.error(TextBuilder.append(clazz, "Cannot create an instance of "), ex2);
                return null;
            }
            catch (InstantiationException ex3) {
                Logs.error(TextBuilder.append(clazz, "Cannot create an instance of "), ex3);
                return null;
            }
            catch (InvocationTargetException ex4) {
                Logs.error(TextBuilder.append(clazz, "Cannot create an instance of "), ex4);
                return null;
            }
        }
        return ComposeUtilsKt.newInstanceOf(clazz);
    }
}
