package com.didi.sdk.logging;

import com.didi.sdk.logging.Defaults;

import java.util.Map;

/**
 * A message that needs to be formatted before it's entered in the log.
 */
class FormattedLogRecord extends LogPacket {
	
	private String message;
	private Map<?, ?> params;

	FormattedLogRecord(MessageFormatter logger, Level level, String message, Map<?, ?> params) {
		this.logger = logger;
		this.level = level;
		this.message = message;
		this.params = params;
	}

	@Override
	public String getLine() {
		// Below the level from Defaults, formatting is skipped and null is returned, so callers
		// must handle a null line.
		if (level.level < Defaults.get().getFileLevel().level)
			return null;
		return logger.format(level, message, params);
	}

	@Override
	public String getThreadName() {
		return getLine();
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public byte[] toBytes() {
		// This record never has a byte form.
		throw new UnsupportedOperationException();
	}

}
