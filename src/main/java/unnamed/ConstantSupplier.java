package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantSupplier implements ComponentFactory<Object> {
	public final Object value;

	public ConstantSupplier(Object value) {
		this.value = value;
	}

	@Override
	public Object create(ComponentContainer container) {
		// The same stored object is attached to each container and returned on every call.
		ComponentValues.attach(value, container);
		return value;
	}

	public static ComponentFactory<Object> of(Object value) {
		return new ConstantSupplier(value);
	}

}
