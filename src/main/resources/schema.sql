-- 各组的基表，列名即PO的字段名，枚举存name()
-- 同组其他的表(channel_task_sms、channel_task_sms_his ...)由ChannelDao.runSchema按CHANNEL_TABLE以LIKE建出

-- 所有渠道的任务表共用一个任务ID序列
CREATE SEQUENCE IF NOT EXISTS channel_task_seq;

CREATE TABLE IF NOT EXISTS channel_task (
	taskId BIGINT PRIMARY KEY,
	taskName VARCHAR(255),
	taskType VARCHAR(32),
	channelProvider VARCHAR(64),
	sendTime DATETIME,
	sendStatus VARCHAR(32),
	retryType BOOLEAN,
	retryTimes BIGINT,
	retryLastTime DATETIME,
	retryEverTimes BIGINT,
	templateMode VARCHAR(32),
	templateId BIGINT,
	dataMode VARCHAR(32),
	channelConsumer VARCHAR(255),
	createTime DATETIME,
	taskChannel VARCHAR(32),
	sendedProvider VARCHAR(64),
	accountFlag VARCHAR(64),
	KEY (sendStatus, sendTime)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channel_target (
	targetId BIGINT AUTO_INCREMENT PRIMARY KEY,
	taskId BIGINT,
	target VARCHAR(255),
	sendStatus VARCHAR(16),
	createTime DATETIME,
	KEY (taskId)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channel_data (
	dataId BIGINT AUTO_INCREMENT PRIMARY KEY,
	taskId BIGINT,
	targetId BIGINT,
	dataType VARCHAR(64),
	dataValue TEXT,
	KEY (taskId)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channel_send_log (
	logId BIGINT AUTO_INCREMENT PRIMARY KEY,
	taskId BIGINT,
	targetId BIGINT,
	target VARCHAR(255),
	channelProvider VARCHAR(64),
	sendStatus VARCHAR(16),
	memo VARCHAR(255),
	failedMessage VARCHAR(1024),
	createTime DATETIME,
	KEY (taskId),
	KEY (memo)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channel_black_sms (
	blackId BIGINT AUTO_INCREMENT PRIMARY KEY,
	userId VARCHAR(64),
	target VARCHAR(255),
	blackType VARCHAR(64),
	status BOOLEAN,
	createTime DATETIME,
	KEY (target)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS channel_template (
	templateId BIGINT AUTO_INCREMENT PRIMARY KEY,
	templateCode VARCHAR(64),
	templateName VARCHAR(255),
	taskChannel VARCHAR(32),
	content TEXT,
	createTime DATETIME
) DEFAULT CHARSET = utf8mb4;
