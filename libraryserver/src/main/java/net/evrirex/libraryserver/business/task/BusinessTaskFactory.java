package net.evrirex.libraryserver.business.task;

/**
 * Makes business tasks. The helper of a task interface <code>business.task.x.YBusinessTask</code>
 * is the class <code>business.helper.x.YBusinessHelper</code>.
 */
public final class BusinessTaskFactory {

	private BusinessTaskFactory() {
	}

	public static BusinessTask newBusinessTask(Class taskType) {
		String helperName = taskType.getName()
			.replace(".business.task.", ".business.helper.")
			.replaceFirst("BusinessTask$", "BusinessHelper");
		try {
			return (BusinessTask) Class.forName(helperName).getConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("No business helper for " + taskType.getName(), e);
		}
	}
}
