-- Bundled base (name_base = bible.db), built from this script; SplashActivity reads every table
-- with SELECT * by column index, so the column order matters. King James Version text.
PRAGMA page_size = 1024;

-- One row per book, in display order: num = chapter count, made = 1 Old / 2 New Testament.
CREATE TABLE CHAPTERS (id INTEGER, title TEXT, num INTEGER, made INTEGER, short_title TEXT, order1 INTEGER);
INSERT INTO CHAPTERS VALUES (1, 'Genesis', 3, 1, 'Gen', 1);
INSERT INTO CHAPTERS VALUES (2, 'Psalms', 2, 1, 'Ps', 2);
INSERT INTO CHAPTERS VALUES (3, 'John', 3, 2, 'John', 3);
INSERT INTO CHAPTERS VALUES (4, '1 John', 2, 2, '1 John', 4);

-- Rows of each chapter in reading order: head 1 = heading (position 0), head 0 = verse.
CREATE TABLE TEXTS (idBook INTEGER, numChapter INTEGER, position INTEGER, text TEXT, rank TEXT, head INTEGER);
INSERT INTO TEXTS VALUES (1, 1, 0, 'The Creation', '', 1);
INSERT INTO TEXTS VALUES (1, 1, 1, 'In the beginning God created the heaven and the earth.', '', 0);
INSERT INTO TEXTS VALUES (1, 1, 2, 'And the earth was without form, and void; and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.', '', 0);
INSERT INTO TEXTS VALUES (1, 1, 3, 'And God said, Let there be light: and there was light.', '', 0);
INSERT INTO TEXTS VALUES (1, 1, 4, 'And God saw the light, that it was good: and God divided the light from the darkness.', '', 0);
INSERT INTO TEXTS VALUES (1, 1, 5, 'And God called the light Day, and the darkness he called Night. And the evening and the morning were the first day.', '', 0);
INSERT INTO TEXTS VALUES (1, 2, 1, 'Thus the heavens and the earth were finished, and all the host of them.', '', 0);
INSERT INTO TEXTS VALUES (1, 2, 2, 'And on the seventh day God ended his work which he had made; and he rested on the seventh day from all his work which he had made.', '', 0);
INSERT INTO TEXTS VALUES (1, 2, 3, 'And God blessed the seventh day, and sanctified it: because that in it he had rested from all his work which God created and made.', '', 0);
INSERT INTO TEXTS VALUES (1, 3, 1, 'Now the serpent was more subtil than any beast of the field which the LORD God had made. And he said unto the woman, Yea, hath God said, Ye shall not eat of every tree of the garden?', '', 0);
INSERT INTO TEXTS VALUES (1, 3, 2, 'And the woman said unto the serpent, We may eat of the fruit of the trees of the garden:', '', 0);
INSERT INTO TEXTS VALUES (1, 3, 3, 'But of the fruit of the tree which is in the midst of the garden, God hath said, Ye shall not eat of it, neither shall ye touch it, lest ye die.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 0, 'The Way of the Righteous', '', 1);
INSERT INTO TEXTS VALUES (2, 1, 1, 'Blessed is the man that walketh not in the counsel of the ungodly, nor standeth in the way of sinners, nor sitteth in the seat of the scornful.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 2, 'But his delight is in the law of the LORD; and in his law doth he meditate day and night.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 3, 'And he shall be like a tree planted by the rivers of water, that bringeth forth his fruit in his season; his leaf also shall not wither; and whatsoever he doeth shall prosper.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 4, 'The ungodly are not so: but are like the chaff which the wind driveth away.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 5, 'Therefore the ungodly shall not stand in the judgment, nor sinners in the congregation of the righteous.', '', 0);
INSERT INTO TEXTS VALUES (2, 1, 6, 'For the LORD knoweth the way of the righteous: but the way of the ungodly shall perish.', '', 0);
INSERT INTO TEXTS VALUES (2, 2, 1, 'Why do the heathen rage, and the people imagine a vain thing?', '', 0);
INSERT INTO TEXTS VALUES (2, 2, 2, 'The kings of the earth set themselves, and the rulers take counsel together, against the LORD, and against his anointed, saying,', '', 0);
INSERT INTO TEXTS VALUES (2, 2, 3, 'Let us break their bands asunder, and cast away their cords from us.', '', 0);
INSERT INTO TEXTS VALUES (2, 2, 4, 'He that sitteth in the heavens shall laugh: the Lord shall have them in derision.', '', 0);
INSERT INTO TEXTS VALUES (3, 1, 0, 'The Word', '', 1);
INSERT INTO TEXTS VALUES (3, 1, 1, 'In the beginning was the Word, and the Word was with God, and the Word was God.', '', 0);
INSERT INTO TEXTS VALUES (3, 1, 2, 'The same was in the beginning with God.', '', 0);
INSERT INTO TEXTS VALUES (3, 1, 3, 'All things were made by him; and without him was not any thing made that was made.', '', 0);
INSERT INTO TEXTS VALUES (3, 1, 4, 'In him was life; and the life was the light of men.', '', 0);
INSERT INTO TEXTS VALUES (3, 1, 5, 'And the light shineth in darkness; and the darkness comprehended it not.', '', 0);
INSERT INTO TEXTS VALUES (3, 2, 1, 'And the third day there was a marriage in Cana of Galilee; and the mother of Jesus was there:', '', 0);
INSERT INTO TEXTS VALUES (3, 2, 2, 'And both Jesus was called, and his disciples, to the marriage.', '', 0);
INSERT INTO TEXTS VALUES (3, 2, 3, 'And when they wanted wine, the mother of Jesus saith unto him, They have no wine.', '', 0);
INSERT INTO TEXTS VALUES (3, 3, 1, 'There was a man of the Pharisees, named Nicodemus, a ruler of the Jews:', '', 0);
INSERT INTO TEXTS VALUES (3, 3, 2, 'The same came to Jesus by night, and said unto him, Rabbi, we know that thou art a teacher come from God: for no man can do these miracles that thou doest, except God be with him.', '', 0);
INSERT INTO TEXTS VALUES (3, 3, 3, 'Jesus answered and said unto him, Verily, verily, I say unto thee, Except a man be born again, he cannot see the kingdom of God.', '', 0);
INSERT INTO TEXTS VALUES (4, 1, 0, 'The Word of Life', '', 1);
INSERT INTO TEXTS VALUES (4, 1, 1, 'That which was from the beginning, which we have heard, which we have seen with our eyes, which we have looked upon, and our hands have handled, of the Word of life;', '', 0);
INSERT INTO TEXTS VALUES (4, 1, 2, '(For the life was manifested, and we have seen it, and bear witness, and shew unto you that eternal life, which was with the Father, and was manifested unto us;)', '', 0);
INSERT INTO TEXTS VALUES (4, 1, 3, 'That which we have seen and heard declare we unto you, that ye also may have fellowship with us: and truly our fellowship is with the Father, and with his Son Jesus Christ.', '', 0);
INSERT INTO TEXTS VALUES (4, 1, 4, 'And these things write we unto you, that your joy may be full.', '', 0);
INSERT INTO TEXTS VALUES (4, 1, 5, 'This then is the message which we have heard of him, and declare unto you, that God is light, and in him is no darkness at all.', '', 0);
INSERT INTO TEXTS VALUES (4, 2, 1, 'My little children, these things write I unto you, that ye sin not. And if any man sin, we have an advocate with the Father, Jesus Christ the righteous:', '', 0);
INSERT INTO TEXTS VALUES (4, 2, 2, 'And he is the propitiation for our sins: and not for ours only, but also for the sins of the whole world.', '', 0);
INSERT INTO TEXTS VALUES (4, 2, 3, 'And hereby we do know that we know him, if we keep his commandments.', '', 0);

-- Daily presets: chapterIds = CHAPTERS ids, comma-separated, no spaces.
CREATE TABLE VERSES (id INTEGER, title TEXT, chapterIds TEXT, orderVal INTEGER);
INSERT INTO VERSES VALUES (1, 'Old Testament', '1,2', 1);
INSERT INTO VERSES VALUES (2, 'New Testament', '3,4', 2);

-- Plans; the app lists rows 2, 1, 3 in that order. modeId = variants offered:
-- 1 = 365 days, 2 = 180 days, 3 = 90 days.
CREATE TABLE PLANS (id INTEGER, title TEXT, desc1 TEXT, orderVal INTEGER, modeId TEXT);
INSERT INTO PLANS VALUES (1, 'Old Testament', 'Read the Old Testament books in order.', 2, '1,2');
INSERT INTO PLANS VALUES (2, 'Whole Bible', 'Read the whole Bible from beginning to end.', 1, '1,2,3');
INSERT INTO PLANS VALUES (3, 'New Testament', 'Read the New Testament books in order.', 3, '2,3');

-- Chapters to read per plan, variant (modeId) and day, sorted by day within each variant;
-- chapterOrder = 1-based row of CHAPTERS, chapterNum = chapter within that book.
CREATE TABLE READING_PLANS (id INTEGER, planId INTEGER, modeId INTEGER, day INTEGER, chapterOrder INTEGER, chapterNum INTEGER);
INSERT INTO READING_PLANS VALUES (1, 1, 1, 1, 1, 1);
INSERT INTO READING_PLANS VALUES (2, 1, 1, 2, 1, 2);
INSERT INTO READING_PLANS VALUES (3, 1, 1, 3, 1, 3);
INSERT INTO READING_PLANS VALUES (4, 1, 1, 4, 2, 1);
INSERT INTO READING_PLANS VALUES (5, 1, 1, 5, 2, 2);
INSERT INTO READING_PLANS VALUES (6, 1, 2, 1, 1, 1);
INSERT INTO READING_PLANS VALUES (7, 1, 2, 1, 1, 2);
INSERT INTO READING_PLANS VALUES (8, 1, 2, 2, 1, 3);
INSERT INTO READING_PLANS VALUES (9, 1, 2, 2, 2, 1);
INSERT INTO READING_PLANS VALUES (10, 1, 2, 3, 2, 2);
INSERT INTO READING_PLANS VALUES (11, 2, 1, 1, 1, 1);
INSERT INTO READING_PLANS VALUES (12, 2, 1, 2, 1, 2);
INSERT INTO READING_PLANS VALUES (13, 2, 1, 3, 1, 3);
INSERT INTO READING_PLANS VALUES (14, 2, 1, 4, 2, 1);
INSERT INTO READING_PLANS VALUES (15, 2, 1, 5, 2, 2);
INSERT INTO READING_PLANS VALUES (16, 2, 1, 6, 3, 1);
INSERT INTO READING_PLANS VALUES (17, 2, 1, 7, 3, 2);
INSERT INTO READING_PLANS VALUES (18, 2, 1, 8, 3, 3);
INSERT INTO READING_PLANS VALUES (19, 2, 1, 9, 4, 1);
INSERT INTO READING_PLANS VALUES (20, 2, 1, 10, 4, 2);
INSERT INTO READING_PLANS VALUES (21, 2, 2, 1, 1, 1);
INSERT INTO READING_PLANS VALUES (22, 2, 2, 1, 1, 2);
INSERT INTO READING_PLANS VALUES (23, 2, 2, 2, 1, 3);
INSERT INTO READING_PLANS VALUES (24, 2, 2, 2, 2, 1);
INSERT INTO READING_PLANS VALUES (25, 2, 2, 3, 2, 2);
INSERT INTO READING_PLANS VALUES (26, 2, 2, 3, 3, 1);
INSERT INTO READING_PLANS VALUES (27, 2, 2, 4, 3, 2);
INSERT INTO READING_PLANS VALUES (28, 2, 2, 4, 3, 3);
INSERT INTO READING_PLANS VALUES (29, 2, 2, 5, 4, 1);
INSERT INTO READING_PLANS VALUES (30, 2, 2, 5, 4, 2);
INSERT INTO READING_PLANS VALUES (31, 2, 3, 1, 1, 1);
INSERT INTO READING_PLANS VALUES (32, 2, 3, 1, 1, 2);
INSERT INTO READING_PLANS VALUES (33, 2, 3, 1, 1, 3);
INSERT INTO READING_PLANS VALUES (34, 2, 3, 2, 2, 1);
INSERT INTO READING_PLANS VALUES (35, 2, 3, 2, 2, 2);
INSERT INTO READING_PLANS VALUES (36, 2, 3, 3, 3, 1);
INSERT INTO READING_PLANS VALUES (37, 2, 3, 3, 3, 2);
INSERT INTO READING_PLANS VALUES (38, 2, 3, 3, 3, 3);
INSERT INTO READING_PLANS VALUES (39, 2, 3, 4, 4, 1);
INSERT INTO READING_PLANS VALUES (40, 2, 3, 4, 4, 2);
INSERT INTO READING_PLANS VALUES (41, 3, 2, 1, 3, 1);
INSERT INTO READING_PLANS VALUES (42, 3, 2, 1, 3, 2);
INSERT INTO READING_PLANS VALUES (43, 3, 2, 2, 3, 3);
INSERT INTO READING_PLANS VALUES (44, 3, 2, 2, 4, 1);
INSERT INTO READING_PLANS VALUES (45, 3, 2, 3, 4, 2);
INSERT INTO READING_PLANS VALUES (46, 3, 3, 1, 3, 1);
INSERT INTO READING_PLANS VALUES (47, 3, 3, 1, 3, 2);
INSERT INTO READING_PLANS VALUES (48, 3, 3, 1, 3, 3);
INSERT INTO READING_PLANS VALUES (49, 3, 3, 2, 4, 1);
INSERT INTO READING_PLANS VALUES (50, 3, 3, 2, 4, 2);
