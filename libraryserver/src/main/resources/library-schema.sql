-- The library's records, as far as the offline circulation desk reads and writes them.

CREATE TABLE IF NOT EXISTS borrower (
    barcode VARCHAR(32) PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS issue (
    id INT PRIMARY KEY,
    bookable BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS resource_box (
    id INT PRIMARY KEY,
    name VARCHAR(100) NOT NULL
);

-- loan period in days; overdue charge per day late
CREATE TABLE IF NOT EXISTS lending_rule (
    id INT PRIMARY KEY,
    loan_period INT NOT NULL,
    rental_charge DECIMAL(10, 2) DEFAULT 0 NOT NULL,
    overdue_charge DECIMAL(10, 2) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS copy (
    barcode VARCHAR(32) PRIMARY KEY,
    issue_id INT NOT NULL REFERENCES issue (id),
    ill BOOLEAN DEFAULT FALSE NOT NULL,
    resource_box_id INT REFERENCES resource_box (id),
    lending_rule_id INT REFERENCES lending_rule (id),
    in_transit BOOLEAN DEFAULT FALSE NOT NULL
);

CREATE TABLE IF NOT EXISTS loan (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    copy_barcode VARCHAR(32) NOT NULL REFERENCES copy (barcode),
    borrower_barcode VARCHAR(32) NOT NULL REFERENCES borrower (barcode),
    time_lent TIMESTAMP NOT NULL,
    time_due TIMESTAMP NOT NULL,
    time_returned TIMESTAMP,
    rental_charge DECIMAL(10, 2) DEFAULT 0 NOT NULL,
    overdue_charge DECIMAL(10, 2) DEFAULT 0 NOT NULL
);

CREATE TABLE IF NOT EXISTS offline_file_processed (
    checksum BIGINT PRIMARY KEY,
    session_id VARCHAR(100)
);
