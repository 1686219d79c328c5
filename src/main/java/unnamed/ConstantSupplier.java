package unnamed;

public final class ConstantSupplier implements ValueSupplier {
	public final Object value;

	public ConstantSupplier(Object value) {
		this.value = value;
	}

	@Override
	public Object create(Chain chain) {
		final Object result = value;
		// The same stored object is attached to each chain and returned on every call.
		ChainUtils.attach(result, chain);
		return result;
	}

	public static ValueSupplier of(Object value) {
		return new ConstantSupplier(value);
	}

}
